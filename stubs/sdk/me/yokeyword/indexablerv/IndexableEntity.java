// Stand-in for YoKeyword's IndexableRecyclerView (not served by Maven Central): an entry the index sorts by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
