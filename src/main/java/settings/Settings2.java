/*
 * Interface for a settings object that exposes named boolean flags, an offset, a limit, an extras
 * map and a name; it extends Cloneable, so implementations are marked as cloneable.
 */
package settings;

import java.util.Map;

public interface Settings2 extends Cloneable {

    void setFlagA(boolean flag);

    boolean isFlagA0();

    void setFlagB(boolean flag);

    boolean isFlagB0();

    boolean isFlagC();

    void setFlagJ(boolean flag);

    long getOffset();

    void setFlagQ(boolean flag);

    boolean isFlagZ();

    boolean isFlagC0();

    void setLimit(long limit);

    void setFlagG0(boolean flag);

    boolean isFlagK0();

    Map<String, Object> getExtras();

    boolean isFlagN0();

    String getName();

    boolean isFlagS();

    void setFlagW0(boolean flag);

    boolean isFlagX0();

    boolean isFlagZ0();
}
