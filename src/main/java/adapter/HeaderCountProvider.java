/*
 * Reports how many rows come before the list data, so that data indices can be shifted to adapter
 * positions.
 */
package adapter;

/** 列表数据前的头部行数 */
public interface HeaderCountProvider {
    int getHeaderLayoutCount();
}
