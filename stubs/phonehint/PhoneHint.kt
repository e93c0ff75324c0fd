// Stand-in for Google Play services' phone-number hint request and sign-in options.
package phonehint

class PhoneHintRequest(val theme: Int)

class SignInOptions
