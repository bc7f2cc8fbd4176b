package order.model

/** One choice of the order dialog's lists (a skill project, a service zone or a gender): its title and the id sent back. */
data class OrderSkillItem(val name: String, val id: Long)
