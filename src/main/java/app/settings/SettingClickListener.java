/*
 * Single-method callback that takes a setting row's list position.
 */
package app.settings;

public interface SettingClickListener {
    void onSettingClicked(int position);
}
