/*
 * A ViewModel with no state or methods beyond those of the ViewModel base class.
 */
package com.bp.bpme.global.presentation.viewmodel.account

import androidx.lifecycle.ViewModel

class ChatbotViewModel : ViewModel()
