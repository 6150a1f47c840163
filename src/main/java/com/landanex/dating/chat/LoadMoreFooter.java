package com.landanex.dating.chat;

/** Marks a view used as the "loading more" footer of a list. */
public interface LoadMoreFooter {}
