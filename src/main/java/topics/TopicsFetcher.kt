/*
 * Fetches ad topics from the platform TopicsManager and converts them into a TopicsResult. resolve
 * delegates to fetchTopics, which builds the request through the overridable buildRequest and
 * suspends until the continuation handed to OutcomeCallback is resumed.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.support.AppUtils
import executors.TopicsExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.OutcomeCallback

abstract class TopicsFetcher(val mTopicsManager: TopicsManager) : AppUtils() {

    override suspend fun resolve(request: TopicsRequest): TopicsResult {
        return fetchTopics(request)
    }

    private suspend fun fetchTopics(request: TopicsRequest): TopicsResult {
        val topicsRequest = buildRequest(request)
        return suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                topicsRequest,
                TopicsExecutor(8),
                OutcomeCallback(continuation)
            )
        }.topics.map {
            // Each returned topic becomes one TopicInfo holding its taxonomy version, model
            // version and id, in that order; an empty topic list gives an empty TopicsResult.
            TopicInfo(it.taxonomyVersion,it.modelVersion,it.topicId)
        }.let { TopicsResult(it) }
    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }
}
