package events;

/**
 * EventBus event posted (by CacheResetTask) shortly after the last of today's engagements is
 * completed. MainActivity and TodayFragment subscribe to it.
 */
public final class CacheResetAction {
}
