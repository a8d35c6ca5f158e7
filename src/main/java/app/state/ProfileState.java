/*
 * One public mutable field that starts true, so a reload is pending from the start.
 */
package app.state;

/**
 * Shared flag of the profile tab: while true, the next resume of the profile screen reloads the
 * profile data. Registered as a Koin single.
 */
public final class ProfileState {
    public boolean needsReload = true;
}
