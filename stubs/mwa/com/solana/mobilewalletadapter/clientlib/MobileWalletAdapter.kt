// Stand-in for the Mobile Wallet Adapter client, which no registry here serves: the members the app
// calls, acting as a wallet that approves. Its Ed25519 key pair, made by the JDK each run, really signs.
package com.solana.mobilewalletadapter.clientlib

import android.net.Uri
import androidx.activity.ComponentActivity
import java.security.KeyPairGenerator
import java.security.Signature

class ActivityResultSender(val rootActivity: ComponentActivity)

class ConnectionIdentity(val identityUri: Uri, val iconUri: Uri, val identityName: String)

class AuthorizedAccount(val publicKey: ByteArray)

class AuthorizationResult(val accounts: List<AuthorizedAccount>)

class SignedMessage(val message: ByteArray, val signatures: Array<ByteArray>)

class SignMessagesResult(val messages: Array<SignedMessage>)

sealed class TransactionResult<T> {
    class Success<T>(val payload: T, val authResult: AuthorizationResult) : TransactionResult<T>()
    class NoWalletFound<T>(val message: String) : TransactionResult<T>()
    class Failure<T>(val message: String, val e: Exception) : TransactionResult<T>()
}

private val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()

// The X.509 encoding ends with the 32 raw key bytes, which are the address.
private val address = keys.public.encoded.takeLast(32).toByteArray()

class AdapterOperations {
    fun signMessagesDetached(messages: Array<ByteArray>, addresses: Array<ByteArray>): SignMessagesResult {
        require(addresses.all { it.contentEquals(address) }) { "No key for that address" }
        return SignMessagesResult(messages.map { m ->
            val signer = Signature.getInstance("Ed25519").apply { initSign(keys.private); update(m) }
            SignedMessage(m, arrayOf(signer.sign()))
        }.toTypedArray())
    }
}

class MobileWalletAdapter(val connectionIdentity: ConnectionIdentity) {
    /**
     * Unlike the real client, which launches a wallet app through sender and can return
     * NoWalletFound, this ignores sender and connectionIdentity, always authorizes the one local
     * key and signs in process.
     */
    suspend fun <T> transact(sender: ActivityResultSender, block: suspend AdapterOperations.(AuthorizationResult) -> T): TransactionResult<T> {
        val auth = AuthorizationResult(listOf(AuthorizedAccount(address)))
        return try {
            TransactionResult.Success(AdapterOperations().block(auth), auth)
        } catch (e: Exception) {
            TransactionResult.Failure(e.message ?: "Wallet request failed", e)
        }
    }
}
