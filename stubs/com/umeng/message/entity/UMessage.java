// Stand-in for the Umeng push SDK's message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
}
