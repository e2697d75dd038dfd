package cn.rensatix.app

class DefaultClientFactory :
    kotlin.jvm.functions.Function0<MonthIncomeUseCase> {

    companion object {
        /**
         * Shared factory; each invoke still builds a new MonthIncomeUseCase.
         */
        val DEFAULT: kotlin.jvm.functions.Function0<MonthIncomeUseCase> = DefaultClientFactory()
    }

    override fun invoke(): MonthIncomeUseCase =
            MonthIncomeUseCase(RetrofitManager.getRepository())
}
