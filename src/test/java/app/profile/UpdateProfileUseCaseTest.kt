package app.profile

import app.model.Response
import app.user.settings.UserRepository
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Edit profile: each field reaches the repository's update in its own place. */
class UpdateProfileUseCaseTest {

    @Test
    fun fieldsGoToTheirPlacesAndTheRestStayUnchanged() {
        var args: List<Any?> = emptyList()
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, a ->
            if (method.name == "setData") { args = a.toList(); Single.just(Response(Unit, true)) } else null
        } as UserRepository

        val result = UpdateProfileUseCase(repository)
            .updateProfile("Ana", "ana", "About", "ana@example.org", "https://ana.example", "600")
            .blockingGet()

        assertEquals(true, result.state)
        assertEquals(listOf("Ana", "ana", "About", "https://ana.example"), args.subList(0, 4))
        assertEquals("ana@example.org", args[6])
        assertEquals("600", args[7])
        // gender, age group, notification options, auto my-item and both policy flags are left alone
        listOf(4, 5, 8, 9, 10, 11).forEach { assertNull(args[it]) }
    }
}
