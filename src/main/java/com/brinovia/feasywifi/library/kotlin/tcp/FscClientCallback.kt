/*
 * Client-side listener type that reuses every FscCallback event unchanged and adds no members.
 */
package com.brinovia.feasywifi.library.kotlin.tcp

interface FscClientCallback : FscCallback
