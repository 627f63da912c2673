/*
 * Declares an empty class that has no members or behavior.
 */
package com.jalberel.bluetooth.session

class ConnectionState {

}
