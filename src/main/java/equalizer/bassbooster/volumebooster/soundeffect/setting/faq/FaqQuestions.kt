/*
 * Defines the seven FAQ entries. Each ties a FaqQuestion to its title and answer strings and to a
 * list of action key and label pairs, which FaqQuestionBinder turns into links.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import G8.p_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqQuestion

object FaqQuestion1 : p_2(FaqQuestion.Q1, R.string.faq_q1_title, R.string.faq_a1,
    listOf("turn_on_notif_bar_ctrl" to R.string.faq_turn_on_notif_bar))

object FaqQuestion2 : p_2(FaqQuestion.Q2, R.string.faq_q2_title, R.string.faq_a2,
    listOf("subscribe_now" to R.string.faq_subscribe_now, "to_subscription_center" to R.string.faq_subscription_center))

/**
 * No actions: this entry shows only its answer and the helpful row.
 */
object FaqQuestion3 : p_2(FaqQuestion.Q3, R.string.faq_q3_title, R.string.faq_a3, emptyList())

object FaqQuestion4 : p_2(FaqQuestion.Q4, R.string.faq_q4_title, R.string.faq_a4,
    listOf("enable_notif_access" to R.string.faq_enable_notif_access))

object FaqQuestion5 : p_2(FaqQuestion.Q5, R.string.faq_q5_title, R.string.faq_a5,
    listOf("turn_on_micro_perm" to R.string.faq_turn_on_micro))

object FaqQuestion6 : p_2(FaqQuestion.Q6, R.string.faq_q6_title, R.string.faq_a6,
    listOf("disable_battery_opt" to R.string.faq_disable_battery_opt))

object FaqQuestion7 : p_2(FaqQuestion.Q7, R.string.faq_q7_title, R.string.faq_a7,
    listOf("disable_battery_opt" to R.string.faq_disable_battery_opt))
