/*
 * Immutable event carrying a message id, a read-or-delete flag, a message type and a url, all
 * fixed by the constructor.
 */
package dev.sunshine.song.shop.eventbus.event;

/**
 * 消息Id
 */
public class EventMsg {

    private int msgId;
    /**
     * Which int values mean read and which mean delete is agreed between poster and subscriber;
     * nothing here checks them.
     */
    private int readOrDelete;
    private int msgType;
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * 信息类类型，信息id，信息标记是还是删除，信息类型
     *
     * @param msgId
     * @param readOrDelete
     */
    public EventMsg(int msgId, int readOrDelete, int msgType, String url) {
        this.msgId = msgId;
        this.readOrDelete = readOrDelete;
        this.msgType = msgType;
        this.url = url;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getReadOrDelete() {
        return readOrDelete;
    }
}
