/*
 * Implemented by types that can turn themselves into a value of type T.
 */
package com.quadatro.app.data.local;

public interface RoomMappable<T> {
    T asRoomEntity();
}
