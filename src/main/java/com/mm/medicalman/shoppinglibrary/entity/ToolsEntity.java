package com.mm.medicalman.shoppinglibrary.entity;

/**
 * A tool of the Me tab: its icon, name and, for customer service, the page it opens.
 */
public class ToolsEntity {
    private final int resInt;
    private final String toolsName;
    private final String data;

    public ToolsEntity(int resInt, String toolsName) {
        this(resInt, toolsName, null);
    }

    public ToolsEntity(int resInt, String toolsName, String data) {
        this.resInt = resInt;
        this.toolsName = toolsName;
        this.data = data;
    }

    public int getResInt() {
        return resInt;
    }

    public String getToolsName() {
        return toolsName;
    }

    public String getData() {
        return data;
    }
}
