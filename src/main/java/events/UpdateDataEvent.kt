package events

/** EventBus event: the data shown may be stale; screens reload when their RefreshState says so. */
class UpdateDataEvent
