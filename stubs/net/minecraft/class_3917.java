// Stand-in for Minecraft's ScreenHandlerType (class_3917): makes the client's menu.
package net.minecraft;

public abstract class class_3917<T extends class_1703> {

    /** The client's menu, from what the server sent when it opened its own. */
    public abstract T create(int syncId, class_1661 inventory, Object data);
}
