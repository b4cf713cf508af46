/*
 * Lets list code label any row through getTitle, whatever its concrete type.
 */
package com.valbetor.friend.jp.baseball.data;

/**
 * An item that a list row shows by its title.
 */
public interface DataItem {
	String getTitle();
}
