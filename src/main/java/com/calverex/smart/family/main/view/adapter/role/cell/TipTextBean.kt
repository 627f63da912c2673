package com.calverex.smart.family.main.view.adapter.role.cell

/**
 * A plain tip line above a list; it carries only its text.
 */
class TipTextBean : BastTextBean()
