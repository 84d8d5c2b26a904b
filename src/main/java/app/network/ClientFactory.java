/*
 * Builds a second OkHttpClient from four inputs: the base client, the UserListRepository, the
 * ClientInterceptors and the ApiConfig. All four are pulled from their providers on each get() and
 * handed to NetworkModule.Companion.provideAuthOkHttpClient. In DaggerComponent this factory gets
 * the same base-client provider as ApiProvider, so both clients start from one shared base
 * instance.
 */
package app.network;

import api.ApiConfig;
import api.ClientInterceptors;

import auth.UserListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserListRepository> userListRepositoryProvider;

  private final Provider<ClientInterceptors> clientInterceptorsProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public ClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserListRepository> userListRepositoryProvider,
      Provider<ClientInterceptors> clientInterceptorsProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.userListRepositoryProvider = userListRepositoryProvider;
    this.clientInterceptorsProvider = clientInterceptorsProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument order must match provideAuthOkHttpClient. Resolving the user list repository
    // pulls in the AuthRestApi of the plain Retrofit stack, so that stack is built before this
    // client.
    return provideAuthOkHttpClient(okHttpClientProvider.get(), userListRepositoryProvider.get(), clientInterceptorsProvider.get(), apiConfigProvider.get());
  }

  public static ClientFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserListRepository> userListRepositoryProvider,
      Provider<ClientInterceptors> clientInterceptorsProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new ClientFactory(okHttpClientProvider, userListRepositoryProvider, clientInterceptorsProvider, apiConfigProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(OkHttpClient okHttpClient,
      UserListRepository userListRepository, ClientInterceptors clientInterceptors, ApiConfig apiConfig) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // Retrofit built on top of this client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthOkHttpClient(okHttpClient, userListRepository, clientInterceptors, apiConfig));
  }
}
