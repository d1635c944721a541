// 列表点击监听：与 listener.ItemClickListener 同一个类
package listeners

typealias ItemClickListener<A> = listener.ItemClickListener<A>
