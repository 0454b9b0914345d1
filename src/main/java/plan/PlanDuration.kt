package plan

/**
 * Length of a subscription plan.
 */
enum class PlanDuration {
    MONTHLY,
    YEARLY
}
