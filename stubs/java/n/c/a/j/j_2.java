// Stands in for org.greenrobot.greendao.query.WhereCondition (greenDAO 3.3.0) under its shrunk name;
// holds the real condition and hands each call on to it.
package n.c.a.j;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public final class j_2 implements WhereCondition {

    private final WhereCondition condition;

    public j_2(WhereCondition condition) {
        this.condition = condition;
    }

    @Override
    public void appendTo(StringBuilder builder, String tableAlias) {
        condition.appendTo(builder, tableAlias);
    }

    @Override
    public void appendValuesTo(List<Object> values) {
        condition.appendValuesTo(values);
    }
}
