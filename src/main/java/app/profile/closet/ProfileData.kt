/*
 * Pairs a profile load result, either a Profile or a ProfileException, with the isMe response.
 */
package app.profile.closet

import app.model.Response
import app.profiles.Profile
import result.Result
import com.zenrizo.clean.domain.user.ProfileException

data class CombineProfileData(
    val profileResponse: Result<ProfileException, Profile>,
    val isMe: Response<Boolean, Boolean>
)
