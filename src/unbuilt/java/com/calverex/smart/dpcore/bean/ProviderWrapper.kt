/*
 * Binds a required name and provider to an optional ExtParam and DSL config node; unlike
 * ConfigWrapper, there are no defaults.
 */
package com.calverex.smart.dpcore.bean

import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider

data class ProviderWrapper(var name: String,
                           var provider: AbstractDPCProvider,
                           var extParam: ExtParam?,
                           var node: DSLTemplate.Config?)
