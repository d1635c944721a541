// Glide transitions, under the names this code uses for them.
package transition

typealias ResourceTransition<R> = com.bumptech.glide.request.transition.Transition<R>

typealias ImageTransition<R> = com.bumptech.glide.request.transition.Transition<R>
