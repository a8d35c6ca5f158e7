/*
 * Binds a list of DailyEngagement rows, and setItems swaps the whole list and redraws every row.
 * Each bind reads hasValidStatus and isCompleted to set the title color and the check mark. It
 * then reattaches both click listeners.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.dto.DailyEngagement
import com.vellalix.pruviteveryday.R

/**
 * The day's engagements, one my_actions_row each: the title, a check mark once completed, and an
 * info button. Used by the today, past, partner-today and user-today screens.
 */
class MyActionsAdapter(
    val context: Context,
    actions: List<DailyEngagement>,
    val listener: InfoListener,
    val actionListener: ActionListener?
) : RecyclerView.Adapter<MyActionsAdapter.ActionViewHolder>() {

    /**
     * Replaced only through setItems, which also notifies, so the count and the rows stay in step.
     */
    var actions: List<DailyEngagement> = actions
        private set

    fun setItems(items: List<DailyEngagement>) {
        actions = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(LayoutInflater.from(context).inflate(R.layout.my_actions_row, parent, false))

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = actions[position]
        holder.title.text = action.title
        holder.title.setTextColor(
            ContextCompat.getColor(context, if (action.hasValidStatus()) R.color.label else R.color.secondaryLabel)
        )
        // INVISIBLE keeps the icon's space in the layout, so the row's size does not change with
        // completion.
        holder.statusIcon.visibility = if (action.isCompleted()) View.VISIBLE else View.INVISIBLE
        // The position is captured at bind time, and a list swap rebinds every row, so it stays
        // current. Without an actionListener the tap does nothing.
        holder.itemView.setOnClickListener { actionListener?.onEngagementClick(position) }
        holder.infoButton.setOnClickListener { listener.onInfoClick(position) }
    }

    override fun getItemCount() = actions.size

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout without these IDs fail when the holder is created.
         */
        val title: TextView = view.findViewById<TextView>(R.id.actionTitle)!!
        val statusIcon: ImageView = view.findViewById<ImageView>(R.id.actionStatusIcon)!!
        val infoButton: ImageView = view.findViewById<ImageView>(R.id.actionInfoButton)!!
    }
}
