/*
 * Holds an int type code and a payload, both fixed at construction, for lists that mix item kinds.
 */
package item;

/**
 * 多类型列表的条目包装：类型 + 数据
 */
public class ItemWrapper<T> {
    private final int type;
    private final T data;

    public ItemWrapper(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
