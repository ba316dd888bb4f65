package cn.net.belmerix.util.eventbus;

/**
 * Event type of BaseCompatActivity.onEventComming; no screen binds an event bus.
 */
public class EventCenter {
}
