/*
 * Runs inside a coroutine and returns whatever the service's utils object resolves for the given
 * TopicLoader.
 */
package app.ads.load

import topics.TopicLoader

class AdLoadCoroutine(
    val service: AdService,
    val loader: TopicLoader
) {

    suspend fun run(): Any? =
        service.utils.resolve(loader)
}
