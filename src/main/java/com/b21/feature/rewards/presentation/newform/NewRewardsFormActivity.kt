/*
 * A payout billing form screen that collects country, tax status, identity document, postal code
 * and a PayPal or bank payout target, then sends the result to the injected presenter as user
 * intents. Data enters from an optional intent extra or from a Loaded state in render, goes
 * through fillForm into the selected* fields, and those fields drive which inputs are visible via
 * updateTaxFields and updatePaymentFields. Every visibility or text change ends in
 * updateSubmitButton, which enables saving only when each visible field and selector has a value.
 * On save, buildBillingDetails turns the selections into a BillingInformation and pushes it onto
 * the relay read through cyvoRa.
 */
package com.b21.feature.rewards.presentation.newform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.billing.BillingInformationDTO
import app.billing.RewardsNewFormView
import app.optionselector.OptionSelectorData
import app.payout.BillingInformation
import app.payout.Country
import app.payout.IdType
import app.payout.TaxEntity
import app.rewards.billing.FormState
import app.system.SystemInfoReader
import base.BaseActivity
import com.zenrizo.clean.presentation.base.control.DropdownSelector
import com.zenrizo.clean.presentation.base.control.InputBox
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import bindings.bindView

class NewRewardsFormActivity : BaseActivity(), RewardsNewFormView, ManualRevisionDialog.Listener {

    /**
     * Must be injected before onCreate registers it as a lifecycle observer, so inject() runs
     * before the addObserver call.
     */
    @Inject lateinit var presenter: NewRewardsFormPresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val selectorCountry: DropdownSelector by bindView(R.id.selector_country)
    private val selectorTax: DropdownSelector by bindView(R.id.selector_tax)
    private val inputName: InputBox by bindView(R.id.input_name)
    private val inputSurname: InputBox by bindView(R.id.input_surname)
    private val selectorTypeId: DropdownSelector by bindView(R.id.selector_type_id)
    private val inputId: InputBox by bindView(R.id.input_id)
    private val inputZip: InputBox by bindView(R.id.input_zip)
    private val selectorPayment: DropdownSelector by bindView(R.id.selector_payment)
    private val inputPaypalEmail: InputBox by bindView(R.id.input_paypal_email)
    private val inputIBAN: InputBox by bindView(R.id.input_iban)
    private val buttonSave: Button by bindView(R.id.button_save)
    private val progress: FrameLayout by bindView(R.id.progress)
    private val scrollView: ScrollView by bindView(R.id.scroll_view)

    /**
     * These four selections are the form's source of truth: the selectors write them, fillForm
     * overwrites them, and buildBillingDetails reads them instead of the selector views.
     */
    private var selectedCountry: Country? = null
    private var selectedWorkingStatus: TaxEntity? = null
    private var selectedTaxType: IdType? = null
    private var selectedPaymentMethod: PaymentMethod? = null

    @Inject lateinit var fragmentManager: FragmentManager
    @Inject lateinit var systemInfoUseCase: SystemInfoReader

    /**
     * Save actions are emitted here; a PublishRelay does not replay, so only clicks made after the
     * presenter subscribes reach it.
     */
    private val intents = PublishRelay.create<UserIntent>()

    /**
     * Declaration order matches the option order in buildPaymentMethodItems and the index mapping
     * in setupSelectors (0 PayPal, 1 bank).
     */
    private enum class PaymentMethod {
        PAYPAL, BANK
    }

    interface Injector {
        fun inject(inputView: NewRewardsFormActivity)

        interface Builder {
            fun activity(activity: BaseActivity): Builder
            fun view(view: RewardsNewFormView): Builder
            fun build(): Injector
        }
    }

    /**
     * Chooses the save button label and travels with each submitted intent.
     */
    enum class FormOrigin {
        WITHDRAW,
        EDIT_DETAILS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_rewards_form)
        inject()

        lifecycle.addObserver(presenter)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The cast requires the extra to be present and non-null; createIntent always sets it.
        val from = intent.getSerializableExtra(EXTRA_FROM) as FormOrigin

        buttonSave.setText(
            when (from) {
                FormOrigin.WITHDRAW -> R.string.wallet_payment_details_withdraw
                else -> R.string.wallet_payment_details_save
            }
        )

        // The billing extra is optional; when it is absent showBilling(null) only binds the
        // selectors with nothing preselected.
        val initialBillingDto = intent.getParcelableExtra<BillingInformationDTO?>(EXTRA_BILLING)
        showBilling(initialBillingDto?.toDomain())

        // A null result from buildBillingDetails means a required selection is missing and falls
        // through to the error toast, the same as an invalid object.
        buttonSave.setOnClickListener {
            val billingInformation = buildBillingDetails()
            if (billingInformation?.isValid() == true) {
                // Spain plus PARTICULAR is sent as its own intent type so the presenter can handle
                // that combination separately; every other valid combination uses SendBillingInfo.
                if (
                    billingInformation.country == Country.ES &&
                    billingInformation.taxEntity == TaxEntity.PARTICULAR
                ) {
                    intents.accept(UserIntent.SendBillingInfoSpainParticular(billingInformation, from))
                } else {
                    intents.accept(UserIntent.SendBillingInfo(billingInformation, from))
                }
            } else {
                Toast.makeText(this, R.string.wallet_payment_details_form_error, Toast.LENGTH_SHORT).show()
            }
        }

        addTextWatchers()
    }

    /**
     * Detaches the presenter added in onCreate so it does not outlive this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    override fun render(state: FormState) {
        when (state) {
            is FormState.Idle -> {
                // Idle hides the form behind the progress overlay; every other state, including
                // each error toast via showError, brings the form back.
                progress.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            }
            is FormState.Loaded -> {
                progress.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
                // A Loaded state without billing leaves the current form contents as they are.
                state.billing?.let(::showBilling)
            }
            is FormState.Failure.ManualRevisionRequired -> {
                progress.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
                // The dialog reports back through onConfirmed, which closes this screen.
                ManualRevisionDialog.newInstance().show(supportFragmentManager, "manual_revision_dialog")
            }
            is FormState.Failure.InvalidIban ->
                showError(getString(R.string.autobill_error_invalid_iban))
            is FormState.Failure.InvalidCif ->
                showError(getString(R.string.autobill_error_invalid_cif))
            is FormState.Failure.InvalidNationalId ->
                showError(getString(R.string.autobill_error_invalid_national_id))
            is FormState.Failure.InvalidPaypalEmail ->
                showError(getString(R.string.autobill_error_invalid_paypal_email))
            is FormState.Failure.InvalidVat ->
                showError(getString(R.string.autobill_error_invalid_vat))
            is FormState.Failure.MissingPaymentMethod ->
                showError(getString(R.string.autobill_error_missing_payment_method))
            is FormState.Failure.MultiplePaymentMethods ->
                showError(getString(R.string.autobill_error_multiple_payment_methods))
            is FormState.Failure.WrongIdType ->
                showError(getString(R.string.autobill_error_wong_id_type))
            is FormState.Failure.WrongTaxType ->
                showError(getString(R.string.autobill_error_wrong_tax_type))
            is FormState.Failure.GeneralError ->
                showError(getString(R.string.error_message_general))
        }
    }

    override val cyvoRa: Observable<UserIntent> get() = intents

    /**
     * fillForm must run before setupSelectors, because the selector items are built from the
     * selected* fields and mark the matching entry as selected.
     */
    private fun showBilling(billingInformation: BillingInformation?) {
        billingInformation?.let {
            fillForm(it)
            updateTaxFields()
            updatePaymentFields()
        }
        setupSelectors()
    }

    private fun fillForm(billingInformation: BillingInformation) {
        selectedCountry = billingInformation.country
        selectedWorkingStatus = billingInformation.taxEntity
        selectedTaxType = billingInformation.idType
        // If both a PayPal email and an IBAN are present, PayPal wins.
        selectedPaymentMethod = when {
            billingInformation.paypalEmail != null -> PaymentMethod.PAYPAL
            billingInformation.iban != null -> PaymentMethod.BANK
            else -> null
        }
        inputName.setText(billingInformation.name)
        inputSurname.setText(billingInformation.surname)
        inputId.setText(billingInformation.idNumber)
        inputZip.setText(billingInformation.postalCode)
        inputPaypalEmail.setText(billingInformation.paypalEmail)
        inputIBAN.setText(billingInformation.iban)
    }

    private fun updatePaymentFields() {
        // Hidden payout inputs are ignored by isRequiredFieldEmpty, so the submit state is
        // recomputed after every visibility change.
        when (selectedPaymentMethod) {
            PaymentMethod.PAYPAL -> {
                inputPaypalEmail.visibility = View.VISIBLE
                inputIBAN.visibility = View.GONE
            }
            PaymentMethod.BANK -> {
                inputPaypalEmail.visibility = View.GONE
                inputIBAN.visibility = View.VISIBLE
            }
            null -> {
                inputPaypalEmail.visibility = View.GONE
                inputIBAN.visibility = View.GONE
            }
        }
        updateSubmitButton()
    }

    private fun updateTaxFields() {
        // Spain uses a fixed ID type per status and never shows the ID type selector; other
        // countries go through updateTaxTypeSelector. Example: FR with FREELANCER calls
        // applyIndividualStatus, which shows name, surname and ID, then builds the two-option ID
        // selector.
        if (selectedCountry == Country.ES) {
            updateIdentityFields()
        } else {
            inputId.visibility = View.GONE
            when (selectedWorkingStatus) {
                TaxEntity.COMPANY -> applyCompanyStatus()
                TaxEntity.FREELANCER -> applyIndividualStatus(TaxEntity.FREELANCER)
                TaxEntity.PARTICULAR -> applyIndividualStatus(TaxEntity.PARTICULAR)
                else -> hideTaxFields()
            }
        }
        updateSubmitButton()
    }

    private fun updateIdentityFields() {
        // Clearing the selector data matters later: when the country changes away from Spain with
        // no ID type chosen, updateTaxTypeSelector finds no selected option and gets -1.
        selectorTypeId.visibility = View.GONE
        selectorTypeId.setData(emptyList())
        inputId.visibility = View.VISIBLE

        val hint = getString(
            if (selectedWorkingStatus == TaxEntity.COMPANY) R.string.wallet_company_id_hint else R.string.wallet_national_id_hint,
        )
        val nameHint = getString(
            if (selectedWorkingStatus == TaxEntity.COMPANY) R.string.wallet_payment_details_company_name_hint else R.string.wallet_payment_details_name_hint,
        )

        inputId.setHint(hint)
        inputName.setHint(nameHint)

        // Runs after the hints above, so showCompanyFields or showIndividualFields reapply the ID
        // hint while switching the name hint and surname visibility; with no status chosen, name
        // and surname are hidden.
        when (selectedWorkingStatus) {
            TaxEntity.COMPANY -> showCompanyFields(hint)
            TaxEntity.FREELANCER,
            TaxEntity.PARTICULAR -> showIndividualFields(hint)
            else -> hideOptionalFields()
        }
    }

    companion object {
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_BILLING = "extra_billing"
        /**
         * Sets only the origin extra, so screens opened this way start with an empty form until
         * the presenter renders Loaded.
         */
        fun createIntent(context: Context, from: FormOrigin): Intent {
            val intent = Intent(context, NewRewardsFormActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            return intent
        }
    }

    /**
     * Requires the application object to implement RewardsComponentHolder; otherwise the cast
     * throws before any view is set up.
     */
    private fun inject() {
        (applicationContext as RewardsComponentHolder)
            .rewardsComponent
            .getNewRewardsFormBuilder()
            .activity(this)
            .view(this)
            .build().inject(this)
    }

    private fun updateTaxTypeSelector(workingStatus: TaxEntity) {
        // With no ID type chosen, the index comes from the option already marked selected in the
        // selector, or -1 if none is; otherwise 0 maps to the company or national ID entry and 1
        // to VAT.
        val defaultIndex = when (selectedTaxType) {
            null -> selectorTypeId.getData().indexOfFirst { it.isSelected }
            IdType.COMPANY_ID,
            IdType.NATIONAL_ID,
            IdType.CIF -> 0
            IdType.VAT -> 1
        }

        if (defaultIndex != -1) {
            inputId.visibility = View.VISIBLE
            inputId.setHint(getString(R.string.wallet_payment_details_id_hint))
        }

        // For GB the selector is hidden once the system info reader reports Brexit as done.
        // Example: GB, COMPANY, VAT becomes COMPANY_ID and updateTaxFields runs again; that second
        // pass lands here with COMPANY_ID, matches neither reassignment and stops.
        if (workingStatus == TaxEntity.PARTICULAR || (selectedCountry == Country.GB && systemInfoUseCase.isBrexitDone())) {
            selectorTypeId.visibility = View.GONE

            if (workingStatus == TaxEntity.PARTICULAR) {
                // PARTICULAR is forced to NATIONAL_ID without a refresh, because the visible
                // fields do not depend on it.
                selectedTaxType = IdType.NATIONAL_ID
            } else if (selectedTaxType == null || selectedTaxType == IdType.VAT) {
                selectedTaxType = if (workingStatus == TaxEntity.COMPANY)
                    IdType.COMPANY_ID
                else
                    IdType.NATIONAL_ID

                updateTaxFields()
            }
        } else {
            selectorTypeId.visibility = View.VISIBLE

            // Entry 0's label follows the working status, so the same index means company ID for
            // COMPANY and national ID otherwise.
            val taxIds = listOf(
                OptionSelectorData(getString(if (workingStatus == TaxEntity.COMPANY) R.string.wallet_payment_details_company_id else R.string.wallet_payment_details_national_id), false),
                OptionSelectorData(getString(R.string.wallet_payment_details_vat), false)
            )

            selectorTypeId.bindOptions(fragmentManager, taxIds.mapIndexed { index, optionSelectorData ->
                if (index == defaultIndex) optionSelectorData.copy(isSelected = true) else optionSelectorData
            }) { index ->
                val idType = when (index) {
                    0 -> if (workingStatus == TaxEntity.COMPANY) IdType.COMPANY_ID else IdType.NATIONAL_ID
                    1 -> IdType.VAT
                    else -> error("Cannot assign a type id to index $index")
                }

                // Picking the current type again does nothing, which avoids rebuilding the fields
                // on a repeated selection.
                if (selectedTaxType == null || idType != selectedTaxType) {
                    selectedTaxType = idType
                    updateTaxFields()
                }
            }
        }
    }

    private fun applyIndividualStatus(taxEntity: TaxEntity) {
        val taxIdHint = getString(R.string.wallet_payment_details_id_hint)
        showIndividualFields(taxIdHint)
        updateTaxTypeSelector(taxEntity)
    }

    private fun applyCompanyStatus() {
        val taxIdHint = getString(R.string.wallet_payment_details_id_hint)
        showCompanyFields(taxIdHint)
        updateTaxTypeSelector(TaxEntity.COMPANY)
    }

    /**
     * Used when no working status is chosen outside Spain; inputId was already hidden by
     * updateTaxFields.
     */
    private fun hideTaxFields() {
        selectorTypeId.visibility = View.GONE
        hideOptionalFields()
    }

    private fun setupSelectors() {
        // Each callback's index mapping must stay in step with the order of the matching
        // build*Items list; an index outside it throws.
        selectorCountry.bindOptions(fragmentManager, buildCountryItems(selectedCountry)) { index ->
            val country = when (index) {
                0 -> Country.ES
                1 -> Country.FR
                2 -> Country.GB
                else -> error("Cannot assign a country to index $index")
            }
            if (selectedCountry == null || country != selectedCountry) {
                selectedCountry = country
                updateTaxFields()
            }
        }

        selectorTax.bindOptions(fragmentManager, buildTaxEntityItems(selectedWorkingStatus)) { index ->
            val workingStatus = when (index) {
                0 -> TaxEntity.COMPANY
                1 -> TaxEntity.FREELANCER
                2 -> TaxEntity.PARTICULAR
                else -> error("Cannot assign a working status to index $index")
            }
            if (selectedWorkingStatus == null || workingStatus != selectedWorkingStatus) {
                selectedWorkingStatus = workingStatus
                // Switching status keeps the ID kind: COMPANY_ID and NATIONAL_ID swap to the one
                // for the new status, while VAT, CIF and null are kept.
                selectedTaxType = when (selectedTaxType) {
                    IdType.COMPANY_ID,
                    IdType.NATIONAL_ID -> if (workingStatus == TaxEntity.COMPANY) IdType.COMPANY_ID else IdType.NATIONAL_ID
                    else -> selectedTaxType
                }
                updateTaxFields()
            }
        }

        selectorPayment.bindOptions(fragmentManager, buildPaymentMethodItems(selectedPaymentMethod)) { index ->
            val paymentMethod = when (index) {
                0 -> PaymentMethod.PAYPAL
                1 -> PaymentMethod.BANK
                else -> error("Cannot assign a payment method to index $index")
            }
            if (selectedPaymentMethod == null || paymentMethod != selectedPaymentMethod) {
                selectedPaymentMethod = paymentMethod
                updatePaymentFields()
            }
        }
    }

    /**
     * Each option is marked selected only when its value equals the given selection, so a null
     * selection marks none.
     */
    private fun buildCountryItems(selectedCountry: Country?) =
        listOf(getString(R.string.signup_country_spain) to Country.ES,
            getString(R.string.signup_country_france) to Country.FR,
            getString(R.string.signup_country_uk) to Country.GB).map {
            OptionSelectorData(
                it.first,
                selectedCountry == it.second)
        }

    private fun buildTaxEntityItems(selectedTaxEntity: TaxEntity?) =
        listOf(getString(R.string.wallet_payment_details_tax_info_empresa) to TaxEntity.COMPANY,
            getString(R.string.wallet_payment_details_tax_info_autonomo) to TaxEntity.FREELANCER,
            getString(R.string.wallet_payment_details_tax_info_particular) to TaxEntity.PARTICULAR).map {
            OptionSelectorData(
                it.first,
                selectedTaxEntity == it.second)
        }

    private fun buildPaymentMethodItems(selectedPaymentMethod: PaymentMethod?) =
        listOf(getString(R.string.wallet_payment_details_Paypal) to PaymentMethod.PAYPAL,
            getString(R.string.wallet_payment_details_bank_account) to PaymentMethod.BANK).map {
            OptionSelectorData(
                it.first,
                selectedPaymentMethod == it.second
            )
        }

    /**
     * Company forms have no surname; buildBillingDetails also drops the surname for COMPANY.
     */
    private fun showCompanyFields(taxIdHint: String) {
        inputId.setHint(taxIdHint)
        inputName.setHint(getString(R.string.wallet_payment_details_company_name_hint))
        inputName.visibility = View.VISIBLE
        inputSurname.visibility = View.GONE
        inputId.visibility = View.VISIBLE
    }

    private fun showIndividualFields(taxIdHint: String) {
        inputId.setHint(taxIdHint)
        inputName.setHint(getString(R.string.wallet_payment_details_name_hint))
        inputName.visibility = View.VISIBLE
        inputSurname.visibility = View.VISIBLE
        inputId.visibility = View.VISIBLE
    }

    private fun hideOptionalFields() {
        inputName.visibility = View.GONE
        inputSurname.visibility = View.GONE
    }

    /**
     * Also undoes the Idle state, so a failure after loading never leaves the progress overlay up.
     */
    private fun showError(message: String) {
        progress.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * One shared watcher re-evaluates the save button on every keystroke in any text input.
     */
    private fun addTextWatchers() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

        }

        inputName.editText.addTextChangedListener(textWatcher)
        inputIBAN.editText.addTextChangedListener(textWatcher)
        inputSurname.editText.addTextChangedListener(textWatcher)
        inputId.editText.addTextChangedListener(textWatcher)
        inputPaypalEmail.editText.addTextChangedListener(textWatcher)
        inputZip.editText.addTextChangedListener(textWatcher)
    }

    /**
     * A hidden input never counts as empty, so only fields currently shown to the user are
     * required.
     */
    private fun isRequiredFieldEmpty(inputBox: InputBox) =
        inputBox.text.isEmpty() && inputBox.visibility == View.VISIBLE

    private fun updateSubmitButton() {
        // A selector only demands a value while visible; among the selectors, only the ID type one
        // is hidden by this class.
        buttonSave.isEnabled = !isRequiredFieldEmpty(inputName) &&
            !isRequiredFieldEmpty(inputIBAN) &&
            !isRequiredFieldEmpty(inputSurname) &&
            !isRequiredFieldEmpty(inputId) &&
            !isRequiredFieldEmpty(inputPaypalEmail) &&
            !isRequiredFieldEmpty(inputZip) &&
            (selectorCountry.visibility != View.VISIBLE || selectedCountry != null) &&
            (selectorTypeId.visibility != View.VISIBLE || selectedTaxType != null) &&
            (selectorPayment.visibility != View.VISIBLE || selectedPaymentMethod != null) &&
            (selectorTax.visibility != View.VISIBLE || selectedWorkingStatus != null)
    }

    /**
     * Returns null when the payment method, working status, ID type or country is missing.
     */
    private fun buildBillingDetails(): BillingInformation? {
        if (selectedPaymentMethod == null) return null
        return BillingInformation(
            inputName.text,
            inputSurname.text.takeIf { selectedWorkingStatus != TaxEntity.COMPANY },
            inputId.text,
            selectedWorkingStatus ?: return null,
            when (selectedCountry) {
                // Arguments are evaluated in order, so the working status has already passed its
                // null check when this branch runs. Example: ES with COMPANY gives CIF whatever
                // selectedTaxType holds, and ES with FREELANCER gives NATIONAL_ID.
                Country.ES -> when (selectedWorkingStatus!!) {
                    TaxEntity.COMPANY -> IdType.CIF
                    else -> IdType.NATIONAL_ID
                }
                else -> when (selectedWorkingStatus) {
                    TaxEntity.PARTICULAR -> IdType.NATIONAL_ID
                    else -> selectedTaxType
                }
            } ?: return null,
            selectedCountry ?: return null,
            inputZip.text,
            inputIBAN.text.takeIf { selectedPaymentMethod == PaymentMethod.BANK },
            inputPaypalEmail.text.takeIf { selectedPaymentMethod == PaymentMethod.PAYPAL }
        )
    }

    /**
     * Called by ManualRevisionDialog once the user accepts it; it closes the form without
     * submitting anything more.
     */
    override fun onConfirmed() {
        finish()
    }
}
