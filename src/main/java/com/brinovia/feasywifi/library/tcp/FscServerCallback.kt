/*
 * Server-side callback type that adds nothing beyond FscCallback.
 */
package com.brinovia.feasywifi.library.tcp

import com.brinovia.feasywifi.library.kotlin.tcp.FscCallback

interface FscServerCallback : FscCallback
