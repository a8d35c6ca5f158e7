/*
 * Callback that DailyEngagementAdapter calls, with no arguments, after each answer edit.
 */
package adapter;

/** Told when an answer in the engagement's questions changes. */
public interface EngagementListener {
    void onAnswerChanged();
}
