/*
 * Callback that receives the adapter position of a tapped search result row.
 */
package app.partner.ui;

public interface OnItemClickListener {
    void onItemClick(int position);
}
