/*
 * Shows one row per partner profile and looks up each partner's progress by id in a separate map.
 * update replaces both together and redraws all rows. A tap reports the partner's id to the
 * listener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.dto.PartnerProgress
import api.dto.Profile
import app.ui.binding.AccountabilityPartnerRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vellalix.pruviteveryday.R

/** The accountability partners with their progress for the day (accountability_partner_row). */
class PartnersAdapter(
    val context: Context,
    var partners: List<Profile>,
    var progress: Map<String, PartnerProgress>,
    val listener: PartnerListener
) : RecyclerView.Adapter<PartnersAdapter.PartnerViewHolder>() {

    fun update(partners: List<Profile>, progress: Map<String, PartnerProgress>) {
        this.partners = partners
        this.progress = progress
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PartnerViewHolder(AccountabilityPartnerRowBinding.inflate(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]
        // A partner missing from the map shows 0, which is an empty bar and the text "0%".
        val percent = progress[partner.id]?.progress ?: 0
        holder.binding.nameText.text = partner.displayName
        holder.binding.progressBar.progress = percent
        // The percent sign is passed as an argument, so the format needs no escaped %. For
        // example, 42 gives "42%".
        holder.binding.percentText.text = "%d%s".format(percent, "%")
        // Hidden on every bind, so a recycled row never keeps a shown status.
        holder.binding.profileStatusLayout.visibility = View.GONE
        // Glide draws the avatar circle-cropped. The icon shows while loading and also replaces a
        // null or failed avatar.
        Glide.with(context).load(partner.avatar)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.user_avatar_icon)
            .error(R.drawable.user_avatar_icon)
            .into(holder.binding.avatar)
        holder.binding.root.setOnClickListener { listener.onPartnerClick(partner.id) }
    }

    override fun getItemCount() = partners.size

    class PartnerViewHolder(val binding: AccountabilityPartnerRowBinding) : RecyclerView.ViewHolder(binding.root)
}
