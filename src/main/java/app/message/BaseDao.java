/*
 * Generic Room insert shared by DAOs; MessageDao inherits it for MessageInfo.
 */
package app.message;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface BaseDao<T> {

    @Insert
    void insert(T data);
}
