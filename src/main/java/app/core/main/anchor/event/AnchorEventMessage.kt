package app.core.main.anchor.event

/** EventBus message of the anchor data pages: the year picked in the week chooser. */
class AnchorEventMessage(val year: Int)
