/*
 * Holds a mutable, nullable name, extra parameters and DSL config node, all defaulting to null.
 */
package com.calverex.smart.dpcore.bean

data class ConfigWrapper(var name: String? = null,
                         var extParam: ExtParam? = null,
                         var node: DSLTemplate.Config? = null);
