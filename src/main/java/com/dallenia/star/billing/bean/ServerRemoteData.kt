/*
 * Wraps the mutable list of ServerItemData entries that HelpRequest.getServerData returns.
 */
package com.dallenia.star.billing.bean

data class ServerRemoteData(var whats: MutableList<ServerItemData>)
