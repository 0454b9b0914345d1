package equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event

/**
 * The FAQ's questions, numbered from 1 as they are shown.
 */
enum class FaqQuestion(val id: Int) {
    Q1(1),
    Q2(2),
    Q3(3),
    Q4(4),
    Q5(5),
    Q6(6),
    Q7(7)
}
