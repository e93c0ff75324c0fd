// Stand-in for Google Play services' SMS retriever API key.
package smsretriever

object SmsRetrieverApi {
  const val API = "SmsRetriever.API"
}
