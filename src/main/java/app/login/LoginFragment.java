/*
 * Shows a login form whose button stays grey and disabled until both fields hold text. A click
 * locks the form, shows a loading label and passes the user name and password to a credentials
 * callback on the authentication service. LoginViewModel pulls that service from Koin and is
 * scoped to this fragment. Errors come back through a LiveData that a lazily created
 * LoginResultObserver watches; the observer is first created in onResume. The binding is built in
 * onCreateView, wired in onViewCreated and cleared in onDestroyView, so every handler checks it
 * for null. Each resume also starts an authentication coroutine for the view model.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import app.core.AppHelpers;

import domain.authentication.AuthenticationDomainService;
import app.ui.binding.LoginBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.vellalix.pruviteveryday.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Acts as its own click listener and text watcher, so one instance handles both clickable views
 * and both input fields.
 */
public final class LoginFragment extends Fragment implements View.OnClickListener,
        TextWatcher {
    /**
     * Holds the views found in onCreateView; it is null before that and after onDestroyView, which
     * is why the handlers here and the result observer check it before touching views.
     */
    public LoginBinding binding;

	/**
	 * Emptied whenever the view is destroyed.
	 */
	public LinkedHashMap fieldMap;

	/**
	 * Resolves LoginViewModel on the first getValue, using the store, creation extras and factory
	 * that the three functions passed in the constructor supply.
	 */
	public final ViewModelLazy viewModel;
	/**
	 * The lazy runs its block once, so reading it on every resume still attaches the error
	 * observer to the LiveData only once for this fragment instance.
	 */
	public final Lazy resultObserver;

	public LoginFragment() {
		super();
		this.fieldMap = new LinkedHashMap();
		// The owner producer returns this fragment, so the view model is kept in the fragment's
		// own store rather than its activity's.
		final Function0 ownerProducer = new Function0() {
			@Override
			public final Object invoke() {
				return LoginFragment.this;
			}
		};
		// Resolves the owner without locking; all three functions below read it through this
		// shared lazy.
		final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
			@Override
			public final Object invoke() {
				return (ViewModelStoreOwner) ownerProducer.invoke();
			}
		});
		this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new Function0() {
            @Override
            public final Object invoke() {
				ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
				Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
				return store;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory factoryOwner = null;
				if (owner instanceof HasDefaultViewModelProviderFactory) {
					factoryOwner = (HasDefaultViewModelProviderFactory) owner;
				}
				// Falls back to empty extras when the owner does not provide default extras or
				// returns none.
				CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
				return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory;
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory factoryOwner = null;
				if (owner instanceof HasDefaultViewModelProviderFactory) {
					factoryOwner = (HasDefaultViewModelProviderFactory) owner;
				}
				// Uses the owner's default factory when it has one, otherwise the fragment's;
				// since the owner is this fragment, both paths end at the fragment's factory.
				if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
					factory = LoginFragment.this.getDefaultViewModelProviderFactory();
				}
				Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
				return factory;
            }
        });
		// Builds the observer on first use: it reaches the error LiveData through the view model
		// and registers a LoginResultObserver with this fragment as lifecycle owner, so updates
		// arrive only while the fragment is at least started.
		final class ResultObserverFactory extends Lambda implements Function0 {
			public ResultObserverFactory() {
				super(0);
			}

			@Override
			public final Object invoke() {
				LoginFragment loginFragment = LoginFragment.this;
				LiveData liveData = loginFragment.getViewModel().getAuthComponent().errorState;
				LoginResultObserver observer = new LoginResultObserver(LoginFragment.this);
				liveData.observe(loginFragment, observer);
				return observer;
			}
		}

		ResultObserverFactory observerFactory = new ResultObserverFactory();
		this.resultObserver = LazyKt.lazy(observerFactory);
	}

	/**
	 * Keeps the authentication service for the fragment's lifetime; the service is taken from
	 * Koin's root scope the first time getAuthComponent runs, inside a synchronized lazy.
	 */
	public static final class LoginViewModel extends ViewModel implements KoinComponent {
		public final Lazy authComponentLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
            @Override
            public final Object invoke() {
                return LoginViewModel.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthenticationDomainService.class), null, null);
            }
        });

		public LoginViewModel() {
            // Calling getAuthComponent here resolves the service during construction, so its state
            // is initialized before the fragment reads anything from it.
            getAuthComponent().state.initialize();
        }

		@Override
		public final Koin getKoin() {
			return KoinComponent.DefaultImpls.getKoin(this);
		}

		public final AuthenticationDomainService getAuthComponent() {
			return (AuthenticationDomainService) authComponentLazy.getValue();
		}
	}

    /**
     * Returns the same instance on every call once it is created, because ViewModelLazy caches it.
     */
    public final LoginViewModel getViewModel() {
    	return (LoginViewModel) viewModel.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflates with the fragment's own layout inflater, not the one passed in.
		View view = getLayoutInflater()
				.inflate(R.layout.login_fragment, container, false);
		// missingId always holds the id being looked up, so the exception below names the first
		// view that is missing.
		int missingId = R.id.dmoLogoImageView;
		ImageView dmoLogoImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.dmoLogoImageView);
		if (dmoLogoImageView != null) {
			missingId = R.id.forgotPasswordTextView;
			TextView forgotPasswordTextView = (TextView) ViewBindings.findChildViewById(view, R.id.forgotPasswordTextView);
			if (forgotPasswordTextView != null) {
				missingId = R.id.logInButton;
				MaterialButton logInButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.logInButton);
				if (logInButton != null) {
					missingId = R.id.login_form_layout;
					LinearLayout loginFormLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.login_form_layout);
					if (loginFormLayout != null) {
						missingId = R.id.loginWithTextView;
						TextView loginWithTextView = (TextView) ViewBindings.findChildViewById(view, R.id.loginWithTextView);
						if (loginWithTextView != null) {
							missingId = R.id.parent_view;
							RelativeLayout parentView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.parent_view);
							if (parentView != null) {
								missingId = R.id.passwordEditText;
								EditText passwordEditText = (EditText) ViewBindings.findChildViewById(view, R.id.passwordEditText);
								if (passwordEditText != null) {
									missingId = R.id.passwordTextInputLayout;
									TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.passwordTextInputLayout);
									if (passwordTextInputLayout != null) {
										// The layout root is cast to ScrollView; from here on
										// missingId is no longer set before each lookup, so the
										// else branches below set it after the lookup fails.
										ScrollView scrollView = (ScrollView) view;
										EditText userNameEditText = (EditText) ViewBindings.findChildViewById(view, R.id.userNameEditText);
										if (userNameEditText != null) {
											TextInputLayout userNameTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.userNameTextInputLayout);
											if (userNameTextInputLayout != null) {
												TextView welcomeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.welcomeTextView);
												if (welcomeTextView != null) {
													// The scroll view fills two constructor slots; the
													// logo, form layout, login-with label, parent
													// layout, both input layouts and the welcome text
													// are only required to exist and are not kept.
													this.binding = new LoginBinding(scrollView, forgotPasswordTextView, logInButton, passwordEditText, scrollView, userNameEditText);
													return scrollView;
												}
												missingId = R.id.welcomeTextView;
											} else {
												missingId = R.id.userNameTextInputLayout;
											}
										} else {
											missingId = R.id.userNameEditText;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any required view is absent; for example, if passwordEditText is missing,
		// missingId was set to its id just before the lookup, so that resource name appears in the
		// message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding releases the old views and makes later callbacks and the result
		// observer skip their view updates.
		this.binding = null;
		this.fieldMap.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading the lazy value creates the error observer and attaches it.
		this.resultObserver.getValue();
		LoginViewModel loginViewModel = getViewModel();
		Objects.requireNonNull(loginViewModel);
		// Starts an authentication coroutine for this view model on the default dispatcher in the
		// global scope, which is not tied to the fragment's lifecycle; it starts again on every
		// resume.
		AppHelpers.createCoroutine(GlobalScope.INSTANCE, Dispatchers.getDefault(), new AuthenticateCoroutine(loginViewModel, null), 2);
	}

	/**
	 * Only the login button and the forgot-password text react; any other id, or a null view, does
	 * nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view != null) {
			int id = view.getId();
			if (id != R.id.forgotPasswordTextView) {
				if (id != R.id.logInButton) {
					return;
				}
				// Locks the fields, the button and the link and shows the loading label while the
				// request runs; LoginResultObserver unlocks them when an error arrives.
				LoginBinding loginBinding = this.binding;
				// Empty strings are sent if the view has already been destroyed.
				String password = "";
				String userName = "";
				if (loginBinding != null) {
					loginBinding.userNameEditText.setEnabled(false);
					loginBinding.passwordEditText.setEnabled(false);
					loginBinding.logInButton.setEnabled(false);
					MaterialButton materialButton = loginBinding.logInButton;
					Resources resources = getResources();
					Context context = getContext();
					materialButton.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.systemGray4, context == null ? null : context.getTheme()));
					loginBinding.forgotPasswordTextView.setEnabled(false);
					loginBinding.logInButton.setText(getString(R.string.LoginScreen_loadingMessage));
					userName = loginBinding.userNameEditText.getText().toString();
					password = loginBinding.passwordEditText.getText().toString();
				}
				LoginViewModel loginViewModel = getViewModel();
				Objects.requireNonNull(loginViewModel);
				Intrinsics.checkNotNullParameter(userName, "username");
				Intrinsics.checkNotNullParameter(password, "password");
				// If the authentication service has no callback set, nothing is sent and the form
				// stays locked.
				Function2<String, String, Unit> callback = loginViewModel.getAuthComponent().credentialsCallback.getCallback();
				if (callback != null) {
					callback.invoke(userName, password);
					return;
				}
				return;
			}
			// Opens the password-reset page in whichever app handles VIEW intents for that
			// address.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://cloud.example/auth/forgot"));
			startActivity(intent);
		}
	}

	/**
	 * Edits are handled in onTextChanged only.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Intrinsics.checkNotNullParameter(view, "view");
		LoginBinding loginBinding = this.binding;
		if (loginBinding != null) {
			// Starts disabled and grey because both fields begin empty; onTextChanged enables it
			// once both hold text.
			loginBinding.logInButton.setEnabled(false);
			MaterialButton materialButton = loginBinding.logInButton;
			Resources resources = getResources();
			Context context = getContext();
			materialButton.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.systemGray4, context == null ? null : context.getTheme()));
			loginBinding.logInButton.setOnClickListener(this);
			loginBinding.forgotPasswordTextView.setOnClickListener(this);
			loginBinding.userNameEditText.addTextChangedListener(this);
			loginBinding.passwordEditText.addTextChangedListener(this);
			// The layout listener gets the binding and runs on every global layout pass of the
			// root view.
			loginBinding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(loginBinding));
		}
	}

    /**
     * Runs on edits in either field and recomputes the button from both fields, not from s.
     * Example: a user name of two spaces trims to empty, so the button stays disabled even with a
     * password; a user name of ann with password x enables it and turns it blue.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String userName;
        LoginBinding loginBinding = this.binding;
        if (loginBinding == null) {
            return;
        }
        Editable text = loginBinding.userNameEditText.getText();
        // The user name is trimmed, while the password is checked exactly as typed.
        userName = String.valueOf(text != null ? StringsKt.trim((CharSequence) text) : null);
        String password = loginBinding.passwordEditText.getText().toString();
        MaterialButton materialButton = loginBinding.logInButton;
        boolean enabled = true;
        if (userName.length() <= 0) {
            enabled = false;
        }
        if (enabled) {
            if (password.length() <= 0) {
                enabled = false;
            }
        }
        materialButton.setEnabled(enabled);
        // Colour follows the enabled state: blue when enabled, grey otherwise.
        if (loginBinding.logInButton.isEnabled()) {
            MaterialButton materialButton2 = loginBinding.logInButton;
            Resources resources = getResources();
            Context context = getContext();
            materialButton2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.systemBlue, context == null ? null : context.getTheme()));
            return;
        }
        MaterialButton materialButton3 = loginBinding.logInButton;
        Resources resources2 = getResources();
        Context context2 = getContext();
        materialButton3.setBackgroundColor(ResourcesCompat.getColor(resources2, R.color.systemGray4, context2 != null ? context2.getTheme() : null));
    }

}
