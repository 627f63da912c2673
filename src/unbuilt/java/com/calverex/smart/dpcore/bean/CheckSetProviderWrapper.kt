/*
 * Pairs one Node with two read-only lists of provider wrappers, named list and skipList.
 */
package com.calverex.smart.dpcore.bean

import com.calverex.smart.dpcore.utils.Node

data class CheckSetProviderWrapper(val node: Node,
                                   val list: List<ProviderWrapper>,
                                   val skipList: List<ProviderWrapper>)
