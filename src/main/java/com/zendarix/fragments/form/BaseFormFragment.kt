package com.zendarix.fragments.form

import com.zendarix.fragments.BaseFragment

/** The forms build their FormViewModel through BaseFragment's factory. */
open class BaseFormFragment : BaseFragment()
