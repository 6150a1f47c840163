/*
 * Int constants naming the two kinds of avatar dialog.
 */
package com.landanex.dating.chat.models;

/**
 * @brief 头像对话框的类型
 */
public @interface AvatarDialogType {
    int MESSAGE_SENT = 1;
    int GET_PRIORITY = 0;
}
