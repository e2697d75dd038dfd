/*
 * Use case that requests an SMS code: execute hands the LoginSmsRequest to
 * UserRepository2.sendSmsCode and returns its Observable, whatever captchaType holds.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class LoginUseCase constructor(private val userRepository: UserRepository2) : UseCase<LoginUseCase.LoginSmsRequest, BaseResponse>() {

	/**
	 * Integer codes named for each flow; captchaType is a plain Int, so nothing here limits it to
	 * these values.
	 */
	companion object {
		const val TYPE_SMS_LOGIN = 1
		const val TYPE_PASSWORD_LOGIN = 2
		const val TYPE_REGISTER = 3
		const val TYPE_RESET_PASSWORD = 4
		const val TYPE_BIND_PHONE = 5
	}

	data class LoginSmsRequest(
			val imageCode: String? = null,
			val mobilePhone: String,
			val captchaType: Int) : EmptyRequest() {
		/**
		 * Follows the same layout as the generated data class toString, so the phone number
		 * appears in the output.
		 */
		override fun toString(): String {
			return "LoginSmsRequest(" +
					"imageCode=$imageCode, " +
					"mobilePhone=$mobilePhone, " +
					"captchaType=$captchaType" +
					")"
		}
	}

	override fun execute(request: LoginSmsRequest): Observable<BaseResponse> {
		return userRepository.sendSmsCode(request)
	}
}
