/*
 * Declares the callback adapters use to report a tapped row's adapter position.
 */
package app.profile.adapters;

public interface ItemClickListener {
  void onItemClick(int position);
}
