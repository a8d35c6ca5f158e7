/*
 * Holds the action box's views as final fields, set once by the constructor and then read directly
 * by the code that shows or hides the buttons and sets the titles.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The action box in MainActivity's toolbar (main_activity's actionBar): its buttons, the two
 * title views and the engagement-done mark.
 */
public final class ExtendedActionBoxBinding {
    public final ImageView backButton;
    public final ImageView calendarButton;
    public final ImageView engagementDone;
    public final ImageView settingsButton;
    /**
     * The skip button is a TextView, unlike the image buttons above.
     */
    public final TextView skipButton;
    /**
     * There are two title views, and the code that fills them decides which one is used.
     */
    public final TextView title;
    public final TextView titleCentered;

    /**
     * Arguments follow the alphabetical order of the field names, not screen order, and swapping
     * two of the ImageView arguments still compiles but binds the wrong views.
     */
    public ExtendedActionBoxBinding(ImageView backButton, ImageView calendarButton, ImageView engagementDone,
            ImageView settingsButton, TextView skipButton, TextView title, TextView titleCentered) {
        this.backButton = backButton;
        this.calendarButton = calendarButton;
        this.engagementDone = engagementDone;
        this.settingsButton = settingsButton;
        this.skipButton = skipButton;
        this.title = title;
        this.titleCentered = titleCentered;
    }
}
