/*
 * Plain fields, so a flag set by one page is seen by any page holding the same instance.
 */
package app.data;

/**
 * Koin single shared by the leaderboard pages: a set flag makes the page of that board reload it
 * on its next resume, and the page clears the flag.
 */
public final class DataRepository {
    public boolean personalChanged;
    public boolean teamChanged;
}
